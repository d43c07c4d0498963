package app.feedback

/** A rating choice; value is the int a RatingFormFragment takes for it. */
enum class Rating(val value: Int) {
  /**
   * Values run 0 to 2 in declaration order, equal to ordinal.
   */
  BAD(0),
  GOOD(1),
  EXCELLENT(2),
}
