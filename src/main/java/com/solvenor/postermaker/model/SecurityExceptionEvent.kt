/*
 * Wraps a single IntentSenderRequest, exposed read-only as intentSender.
 */
package com.solvenor.postermaker.model

import androidx.activity.result.IntentSenderRequest

class SecurityExceptionEvent(val intentSender: IntentSenderRequest)
