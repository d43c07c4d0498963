/*
 * Builds styled price and legal texts for billing screens. Most functions take a price in micros
 * with a currency code, derive per-week or doubled yearly amounts, and format them with a currency
 * formatter. They fill string resources, wrap the text with BidiFormatter, then search the final
 * string with indexOf to attach strikethrough, bold or clickable spans. Each styled piece must
 * appear verbatim in the formatted text. A miss yields -1, and that span is skipped either by a
 * caught IndexOutOfBoundsException or by an explicit -1 check. Two-line results are joined with a
 * newline in a SpannableStringBuilder, which keeps each part's spans.
 */
package app.billing.ext

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.text.BidiFormatter
import app.billing.R
import java.text.NumberFormat
import java.util.Currency

/**
 * Returns a pair: first the per-week line derived from salePriceAndCurrency, second the line with
 * originalPrice struck through beside salePrice and the year label in bold; originalPrice and
 * salePrice are shown as given, not reformatted.
 */
internal fun Context.buildSaleSpans(
    originalPrice: String,
    salePrice: String,
    salePriceAndCurrency: Pair<Long, String>,
): Pair<Spannable, Spannable> {
    val price = salePriceAndCurrency.first
    val currency = salePriceAndCurrency.second
    val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance()
    // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
    // currency; symbols and separators still follow the device's default locale.
    currencyFormatter.currency = Currency.getInstance(currency)
    // Converts micros to units and then splits them over 52, e.g. 4_990_000 micros gives 4.99, and
    // 4.99 / 52 ≈ 0.096, which a USD formatter shows as $0.10.
    val priceMicros = price / 1_000_000.0
    val priceForWeek = priceMicros / 52
    val priceForWeekText = currencyFormatter.format(priceForWeek)
    val topText = getString(R.string.bl_price_per_week, priceForWeekText)
    val spannableTop = BidiFormatter.getInstance().unicodeWrap(topText)
    val text = getString(R.string.bl_original_and_sale_price, originalPrice, salePrice)
    val spannableBottom = BidiFormatter.getInstance().unicodeWrap(text)
    val spannableSale = SpannableString(spannableBottom)
    // Indices are taken from the wrapped string because unicodeWrap may add directional marks that
    // would shift positions in the raw text; indexOf finds only the first occurrence.
    val startCrossingIndex = spannableBottom.indexOf(originalPrice)
    val endCrossingIndex = startCrossingIndex + originalPrice.length
    // If originalPrice is not found, the start index is -1 and setSpan throws
    // IndexOutOfBoundsException, which is caught so the line is returned without the
    // strikethrough.
    try {
        spannableSale.setSpan(
            StrikethroughSpan(),
            startCrossingIndex,
            endCrossingIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
    }
    val priceText = getString(R.string.bl_year)
    // Bolds the first occurrence of the bl_year string; priceText here holds that label, not a
    // price.
    val boldPriceStartIndex = spannableBottom.indexOf(priceText)
    val boldPriceEndIndex = boldPriceStartIndex + priceText.length
    try {
        spannableSale.setSpan(
            StyleSpan(Typeface.BOLD),
            boldPriceStartIndex,
            boldPriceEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
    }
    // The top line is copied into a SpannableString that carries no spans of its own.
    return SpannableString(spannableTop) to spannableSale
}

/**
 * Same two-line layout as buildSaleSpans, but the struck-through value is twice the given price
 * and priceText is the shown sale price; e.g. 29_990_000 micros shows 59.98 struck through and
 * 29.99 / 52 ≈ 0.58 per week.
 */
internal fun Context.buildYearlyPriceSpans(
    priceText: String,
    priceAndCurrency: Pair<Long, String>,
): Pair<Spannable, Spannable> {
    val price = priceAndCurrency.first
    val currency = priceAndCurrency.second
    val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance()
    currencyFormatter.currency = Currency.getInstance(currency)
    val priceMicros = price / 1_000_000.0
    val originalPriceForYear = priceMicros * 2
    val originalPriceForYearText = currencyFormatter.format(originalPriceForYear)
    val priceForWeek = priceMicros / 52
    val priceForWeekText = currencyFormatter.format(priceForWeek)
    val topText = getString(R.string.bl_price_per_week, priceForWeekText)
    val spannableTop = BidiFormatter.getInstance().unicodeWrap(topText)
    val text = getString(R.string.bl_original_and_sale_price, originalPriceForYearText, priceText)
    val spannableBottom = BidiFormatter.getInstance().unicodeWrap(text)
    val spannableSale = SpannableString(spannableBottom)
    // The doubled price is found only if the resource output contains exactly the formatter's
    // text; any other rendering of the same number would not match.
    val startCrossingIndex = spannableBottom.indexOf(originalPriceForYearText)
    val endCrossingIndex = startCrossingIndex + originalPriceForYearText.length
    try {
        spannableSale.setSpan(
            StrikethroughSpan(),
            startCrossingIndex,
            endCrossingIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
    }
    val yearText = getString(R.string.bl_year)
    val boldPriceStartIndex = spannableBottom.indexOf(yearText)
    val boldPriceEndIndex = boldPriceStartIndex + yearText.length
    try {
        spannableSale.setSpan(
            StyleSpan(Typeface.BOLD),
            boldPriceStartIndex,
            boldPriceEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
    }
    return SpannableString(spannableTop) to spannableSale
}

/**
 * Single-line variant: one resource combines the doubled price, priceText and the year label, and
 * missing substrings are skipped by the -1 checks instead of exceptions.
 */
internal fun Context.buildFlexibleYearlySpan(
    priceText: String,
    priceAndCurrency: Pair<Long, String>,
): Spannable {
    val (price, currency) = priceAndCurrency
    val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance()
    currencyFormatter.currency = Currency.getInstance(currency)
    val priceMicros = price / 1_000_000.0
    val originalPriceForYear = priceMicros * 2
    val originalPriceForYearText = currencyFormatter.format(originalPriceForYear)
    val yearText = getString(R.string.bl_year)
    val text = getString(R.string.bl_yearly_sale_price_text, originalPriceForYearText, priceText, yearText)
    val spannableText = BidiFormatter.getInstance().unicodeWrap(text)
    val spannableSale = SpannableString(spannableText)

    val startCrossingIndex = spannableText.indexOf(originalPriceForYearText)
    if (startCrossingIndex != -1) {
        spannableSale.setSpan(
            StrikethroughSpan(),
            startCrossingIndex,
            startCrossingIndex + originalPriceForYearText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    // Unlike the two-line builders, the bold span covers priceText rather than the year label.
    val boldPriceStartIndex = spannableText.indexOf(priceText)
    if (boldPriceStartIndex != -1) {
        spannableSale.setSpan(
            StyleSpan(Typeface.BOLD),
            boldPriceStartIndex,
            boldPriceStartIndex + priceText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return spannableSale
}

/**
 * Strikes through the whole formatted resource text, including any words the resource adds around
 * priceText, not only the price.
 */
internal fun Context.strikeThroughText(priceText: String): Spannable {
    val formattedText = getString(R.string.bl_original_price, priceText)
    val spannableText = SpannableString(formattedText)
    try {
        spannableText.setSpan(
            StrikethroughSpan(),
            0,
            formattedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
    }
    return spannableText
}

/**
 * Makes the first occurrences of tvTerms and tvPrivacy in text clickable; both must occur, since
 * indexOf returns -1 otherwise and the unguarded setSpan then throws IndexOutOfBoundsException.
 * Taps reach onClick only if the hosting TextView has a movement method such as
 * LinkMovementMethod.
 */
internal fun linkTermsAndPrivacy(
    text: String,
    tvTerms: String,
    tvPrivacy: String,
    linkColor: Int,
    onOpenTerms: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
): SpannableString {
    val msg = SpannableString(text)
    val tvTermsClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onOpenTerms.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the paint's default link color and underline; a linkColor of 0 keeps
            // that default color, while any other value overrides it.
            super.updateDrawState(ds)
            if (linkColor != 0) {
                ds.color = linkColor
            }
            ds.isUnderlineText = true
        }
    }
    val tvPrivacyPolicyClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onOpenPrivacyPolicy.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (linkColor != 0) {
                ds.color = linkColor
            }
            ds.isUnderlineText = true
        }
    }

    val idx1 = text.indexOf(tvTerms)
    msg.setSpan(tvTermsClick, idx1, idx1 + tvTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val idx2 = text.indexOf(tvPrivacy)
    msg.setSpan(
        tvPrivacyPolicyClick,
        idx2,
        idx2 + tvPrivacy.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return msg
}

/**
 * Result is a bold line with the trial day count, a newline, then the post-trial price line; the
 * bold span covers only the first line.
 */
internal fun Context.buildFreeTrialText(
    priceText: String,
    freeTrialDays: Int,
): Spannable {
    // 1. Формируем текст о бесплатных днях и делаем его жирным
    val freeDaysText = getString(R.string.bl_free_trial_days, freeTrialDays)
    val freeDaysSpannable = BidiFormatter.getInstance().unicodeWrap(freeDaysText)

    val freeDaysBuilder = SpannableString(freeDaysSpannable)
    try {
        freeDaysBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            freeDaysSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
    }

    // 2. Текст с ценой после пробного периода
    val thenText = getString(R.string.bl_price_weekly_trial_then)
    // String.format uses the default locale with the raw resource as pattern, so the resource
    // needs a placeholder for priceText.
    val thenPart = String.format(thenText, priceText)

    // 3. Объединяем через SpannableStringBuilder.append(...)
    val builder = SpannableStringBuilder(freeDaysBuilder)
        .append("\n") // перенос строки
        .append(thenPart)

    // 4. Преобразуем обратно в SpannableString
    return SpannableString.valueOf(builder)
}

/**
 * Returns one Spannable of two lines: the plain per-week price on top, and below it the doubled
 * price struck through beside priceText with the year label bold, the same content
 * buildYearlyPriceSpans returns as a pair.
 */
internal fun Context.buildWeeklyPriceWithYear(
    priceText: String,
    priceAndCurrency: Pair<Long, String>,
): Spannable {
    // --- верхняя строка ---
    // распакуем Pair
    val (priceMicros, currencyCode) = priceAndCurrency

    // Создаём нужный NumberFormat
    val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance()
    currencyFormatter.currency = Currency.getInstance(currencyCode)

    // Переводим цену из микроединиц
    val priceMicrosValue = priceMicros / 1_000_000.0
    val originalPriceForYear = priceMicrosValue * 2
    val originalPriceForYearText = currencyFormatter.format(originalPriceForYear)

    // Стоимость в неделю
    val priceForWeek = priceMicrosValue / 52
    val priceForWeekText = currencyFormatter.format(priceForWeek)

    // Формируем верхнюю строку
    val topText = getString(R.string.bl_price_per_week, priceForWeekText)
    val topSpannable = BidiFormatter.getInstance().unicodeWrap(topText)

    // --- нижняя строка ---
    val bottomText = getString(
        R.string.bl_original_and_sale_price,
        originalPriceForYearText,
        priceText
    )
    val bottomSpannable = BidiFormatter.getInstance().unicodeWrap(bottomText)
    // Spans are set inside apply on the new SpannableString, while indices are searched in the
    // wrapped string it was copied from, which has the same characters.
    val spannableBottom = SpannableString(bottomSpannable).apply {
        val originalPriceStart = bottomSpannable.indexOf(originalPriceForYearText)
        val originalPriceEnd = originalPriceStart + originalPriceForYearText.length
        try {
            setSpan(
                StrikethroughSpan(),
                originalPriceStart,
                originalPriceEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        val yearText = getString(R.string.bl_year)
        val boldPriceStartIndex = bottomSpannable.indexOf(yearText)
        val boldPriceEndIndex = boldPriceStartIndex + yearText.length
        try {
            setSpan(
                StyleSpan(Typeface.BOLD),
                boldPriceStartIndex,
                boldPriceEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    // --- Объединяем с помощью SpannableStringBuilder.append(...) ---
    val builder = SpannableStringBuilder(topSpannable)
        .append("\n")        // новая строка
        .append(spannableBottom)  // само спаннабл-содержимое

    // Appending shifted the bottom line's spans by the top length plus one for the newline, so
    // after valueOf copies the builder they still cover the same characters.
    return SpannableString.valueOf(builder)
}
