package config

/** The store product ids the app sells, as its screens name them. */
object SplashAdUnitIds {
    @JvmStatic
    fun subscriptionProductIds(): List<String> = listOf(
        "premium_weekly_9", "premium_yearly_39", "premium_weekly", "premium_monthly",
        "premium_yearly", "pro_yearly_discount", "pro_yearly_discount_2",
    )

    @JvmStatic
    fun oneTimeProductIds(): List<String> = listOf("buy_all")
}
