/**
 * Applies CheckReturnValue to the whole package, so callers that discard method results get
 * flagged.
 */
@CheckReturnValue
@gd.j_2
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;
