/*
 * Maps the device's country to a delay in milliseconds and passes it to the ad frequency manager.
 * The country comes from the mobile network, with the configured locale as the fallback. It is
 * matched against five tier lists, each kept in two-letter and three-letter code forms.
 * applyCountryDelay ties these steps together and always reports a code and delay to the caller's
 * callback, using "N/A" and the default delay when no country is found.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.lanbenix.tormezo.AdFrequencyManager
import java.util.Locale

object CountryDelayResolver {

    /**
     * applyCountryDelay checks tiers in order 1 to 5, so a code listed in two tiers gets the
     * earlier tier's delay; PL is in both the tier 2 and tier 3 two-letter lists and resolves to
     * the tier 2 delay.
     */
    private val tier1Iso2Countries = listOf(
        "CH", "US", "AU", "NZ", "CA", "GG", "KR", "MC", "NO", "AT", "BE", "SE", "JP", "VI",
        "IE", "DK", "AI", "LU", "FI", "GB", "DE", "NL", "FR"
    )

    /**
     * The three-letter forms let a code such as USA match tier 1 the same way US does.
     */
    private val tier1Iso3Countries = listOf(
        "CHE", "USA", "AUS", "NZL", "CAN", "GGY", "KOR", "MCO", "NOR", "AUT", "BEL", "SWE",
        "JPN", "VIR", "IRL", "DNK", "AIA", "LUX", "FIN", "GBR", "DEU", "NLD", "FRA"
    )

    private val tier2Iso2Countries = listOf(
        "IS", "KW", "IL", "EE", "HK", "SK", "CZ", "MO", "LI", "AE", "ZA", "SA", "NG", "PR",
        "MP", "NU", "SG", "SI", "BM", "GU", "ES", "KE", "FM", "DM", "YT", "PT", "TW", "HU",
        "NC", "QA", "RO", "NA", "CI", "KY", "MT", "TH", "BH", "TC", "VU", "LT", "LV", "IT",
        "AG", "MZ", "BS", "GH", "MH", "NR", "PL", "TZ", "CU", "CL", "BW", "MX"
    )

    private val tier2Iso3Countries = listOf(
        "ISL", "KWT", "ISR", "EST", "HKG", "SVK", "CZE", "MAC", "LIE", "ARE", "ZAF", "SAU",
        "NGA", "PRI", "MNP", "NIU", "SGP", "SVN", "BMU", "GUM", "ESP", "KEN", "FSM", "DMA",
        "MYT", "PRT", "TWN", "HUN", "NCL", "QAT", "ROU", "NAM", "CIV", "CYM", "MLT", "THA",
        "BHR", "TCA", "VUT", "LTU", "LVA", "ITA", "ATG", "MOZ", "BHS", "GHA", "MHL", "NRU",
        "POL", "TZA", "CUB", "CHL", "BWA", "MEX"
    )

    private val tier3Iso2Countries = listOf(
        "CY", "GP", "MQ", "PW", "GR", "AW", "BG", "GN", "JE", "RE", "ZM", "AO", "PL", "BR",
        "GW", "BB", "HR", "UG", "MD", "MY", "OM", "SX", "CG", "GF", "AD", "CR", "SD", "RS",
        "PF", "ST", "MW", "CF", "CN", "LR", "LC", "FO", "PA", "GI", "JM", "KZ", "GL", "ML",
        "ID", "MA", "CW", "PG", "CM", "GD", "KN", "PE", "EG", "VC", "BF", "DO", "TO", "AS",
        "MF", "KI", "WS", "BN", "TT", "BY", "FJ", "BL", "KM", "RW", "BZ", "MU", "IO", "MS",
        "CD", "UA", "VN", "GE", "ME", "SL", "SS", "ZW", "SN"
    )

    private val tier3Iso3Countries = listOf(
        "CYP", "GLP", "MTQ", "PLW", "GRC", "ABW", "BGR", "GIN", "JEY", "REU", "ZMB", "AGO",
        "PHL", "BRA", "GNB", "BRB", "HRV", "UGA", "MDA", "MYS", "OMN", "SXM", "COG", "GUF",
        "AND", "CRI", "SDN", "SRB", "PYF", "STP", "MWI", "CAF", "CHN", "LBR", "LCA", "FRO",
        "PAN", "GIB", "JAM", "KAZ", "GRL", "MLI", "IDN", "MAR", "CUW", "PNG", "CMR", "GRD",
        "KNA", "PER", "EGY", "VCT", "BFA", "DOM", "TON", "ASM", "MAF", "KIR", "WSM", "BRN",
        "TTO", "BLR", "FJI", "BLM", "COM", "RWA", "BLZ", "MUS", "IOT", "MSR", "COD", "UKR",
        "VNM", "GEO", "MNE", "SLE", "SSD", "ZWE", "SEN"
    )

    private val tier4Iso2Countries = listOf(
        "SB", "CK", "GQ", "GY", "UY", "NI", "SO", "GT", "SC", "VG", "ET", "HN", "HT", "GM",
        "LS", "MG", "TN", "IM", "MK", "BI", "PS", "AL", "KH", "SZ", "AR", "TG", "KG", "TD",
        "MM", "SV", "AM", "CO", "DJ", "GA", "UZ", "XK", "CV", "TJ", "BA", "PY", "BJ", "EC",
        "JO", "LA", "LB", "LY", "NE", "TR", "TV", "AZ", "IQ", "SR", "EH", "YE", "MN"
    )

    private val tier4Iso3Countries = listOf(
        "SLB", "COK", "GNQ", "GUY", "URY", "NIC", "SOM", "GTM", "SYC", "VGB", "ETH", "HND",
        "HTI", "GMB", "LSO", "MDG", "TUN", "IMN", "MKD", "BDI", "PSE", "ALB", "KHM", "SWZ",
        "ARG", "TGO", "KGZ", "TCD", "MMR", "SLV", "ARM", "COL", "DJI", "GAB", "UZB", "XKX",
        "CPV", "TJK", "BIH", "PRY", "BEN", "ECU", "JOR", "LAO", "LBN", "LBY", "NER", "TUR",
        "TUV", "AZE", "IRQ", "SUR", "ESH", "YEM", "MNG"
    )

    private val tier5Iso2Countries = listOf(
        "DZ", "IN", "MR", "MV", "VE", "BO", "SJ", "SM", "BT", "NP", "TL", "TM", "AF", "WF",
        "PK", "BD", "LK", "SY", "FK", "IR", "ER", "NF", "PM", "SH"
    )

    private val tier5Iso3Countries = listOf(
        "DZA", "IND", "MRT", "MDV", "VEN", "BOL", "SJM", "SMR", "BTN", "NPL", "TLS", "TKM",
        "AFG", "WLF", "PAK", "BGD", "LKA", "SYR", "FLK", "IRN", "ERI", "NFK", "SPM", "SHN"
    )

    /**
     * Higher tiers wait longer: tier 1 is 30 s, tier 2 is 25 s, tier 3 is 20 s, tier 4 is 15 s and
     * tier 5 is 10 s.
     */
    private const val highTierDelayMillis = 30000L
    private const val midTierDelayMillis = 25000L
    private const val fallbackDelayMillis = 20000L
    /**
     * Used both for codes found in no tier and when no country is found at all; its value equals
     * fallbackDelayMillis, which tier 3 uses.
     */
    private const val defaultDelayMillis = 20000L
    private const val lowTierDelayMillis = 15000L
    private const val lowestTierDelayMillis = 10000L

    /**
     * Returns the primary locale's country, which can be an empty string when the locale has no
     * region; any exception yields null.
     */
    private fun getLocaleCountry(context: Context): String? = try {
        // From API 24 the configuration holds a locale list; earlier versions expose only the
        // single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].country
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale.country
        }
    } catch (_: Exception) {
        null
    }

    private fun getTelephonyCountry(context: Context): String? = try {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An empty ISO value becomes null, so getCountryCode falls back to the locale instead of
        // returning an empty code.
        telephonyManager.networkCountryIso.takeIf { it.isNotEmpty() }
    } catch (_: Exception) {
        null
    }

    /**
     * Prefers the network country over the locale. Case is not normalised here, and
     * applyCountryDelay upper-cases the result before matching. An empty locale country is passed
     * on as is, not as null.
     */
    fun getCountryCode(context: Context): String? {
        val countryCodeFromTelephonyManager = getTelephonyCountry(context)
        return if (countryCodeFromTelephonyManager == null) {
            val countryCodeFromConfiguration = getLocaleCountry(context)
            "getCountryCodeFromConfiguration: $countryCodeFromConfiguration"
            countryCodeFromConfiguration
        } else {
            "getCountryCodeFromTelephonyManager: $countryCodeFromTelephonyManager"
            countryCodeFromTelephonyManager
        }
    }

    // Picks the ad delay from the country's tier and reports the country code with it.
    fun applyCountryDelay(context: Context, logEventCallback: (String, Long) -> Unit) {
        val countryCode = getCountryCode(context)

        if (countryCode != null) {
            // Locale.ROOT keeps upper-casing independent of the device language, e.g. "us" becomes
            // "US" under any locale.
            val upperCountryCode = countryCode.uppercase(Locale.ROOT)

            // The first match wins. For example, "de" upper-cases to DE, hits tier 1 and yields
            // 30000 ms, while an unlisted code such as ZZ falls to else and yields 20000 ms.
            val delay = when {
                upperCountryCode in tier1Iso2Countries || upperCountryCode in tier1Iso3Countries -> {
                    highTierDelayMillis
                }

                upperCountryCode in tier2Iso2Countries || upperCountryCode in tier2Iso3Countries -> {
                    midTierDelayMillis
                }

                upperCountryCode in tier3Iso2Countries || upperCountryCode in tier3Iso3Countries -> {
                    fallbackDelayMillis
                }

                upperCountryCode in tier4Iso2Countries || upperCountryCode in tier4Iso3Countries -> {
                    lowTierDelayMillis
                }

                upperCountryCode in tier5Iso2Countries || upperCountryCode in tier5Iso3Countries -> {
                    lowestTierDelayMillis
                }

                else -> {
                    defaultDelayMillis
                }
            }
            // Only this branch pushes a delay to the frequency manager; the N/A branch below
            // reports the default without setting it.
            AdFrequencyManager.getInstance().setCountryDelay(delay)
            logEventCallback.invoke(upperCountryCode, delay)
        } else {
            // Reached when neither telephony nor locale gives a country, because both returned
            // null.
            logEventCallback.invoke("N/A", defaultDelayMillis)
        }
    }
}
