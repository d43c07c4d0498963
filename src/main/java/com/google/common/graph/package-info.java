/**
 * Applies CheckReturnValue to the whole package, so callers that discard method results get
 * flagged.
 */
@CheckReturnValue
@j_2
package com.google.common.graph;

import com.google.errorprone.annotations.CheckReturnValue;

import gd.j_2;
