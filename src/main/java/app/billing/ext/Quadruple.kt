/*
 * Holds four values of any types, with data class equality and copy.
 */
package app.billing.ext

data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
