/*
 * Turns the store's billing periods and micro-unit prices into display text; periods are parsed
 * with Joda-Time, and input that cannot be parsed gives an empty name or no monthly price.
 */
package format

import android.content.res.Resources
import dorneria.soft.evvafen.R
import org.joda.time.Period
import java.util.Currency
import java.util.Locale

/** Plan price texts from the store's ISO-8601 billing periods. */
object PriceFormat {

    /** "week", "month" or "year" for a one-unit period; "" for any other. */
    @JvmStatic
    fun periodName(isoPeriod: String?, resources: Resources): String {
        val period = parse(isoPeriod) ?: return ""
        return when {
            // Joda compares Period fields, so P7D differs from P1W and P12M differs from P1Y, and
            // each spelling is checked; a period such as P2W or P6M gets an empty name.
            period == Period.weeks(1) || period == Period.days(7) -> resources.getString(R.string.premium_period_week)
            period == Period.months(1) -> resources.getString(R.string.premium_period_month)
            period == Period.years(1) || period == Period.months(12) -> resources.getString(R.string.premium_period_year)
            else -> ""
        }
    }

    /** The price spread over the months of the period, or null when the period is under a month. */
    @JvmStatic
    fun monthlyPrice(isoPeriod: String?, currencyCode: String?, priceMicros: Long): String? {
        val period = parse(isoPeriod) ?: return null
        val months = period.years * 12 + period.months
        if (months < 1 || period.weeks != 0 || period.days != 0) return null
        // Integer division drops the remainder: P1Y at 59,990,000 micros gives 4,999,166 per
        // month, which prints as 5.00.
        return format(priceMicros / months, currencyCode)
    }

    @JvmStatic
    fun format(priceMicros: Long, currencyCode: String?): String {
        // A null or unknown code makes getInstance throw, and then the code itself, or an empty
        // string, becomes the prefix.
        val symbol = runCatching { Currency.getInstance(currencyCode).getSymbol(Locale.US) }.getOrDefault(currencyCode.orEmpty())
        return symbol + String.format(Locale.US, "%.2f", priceMicros / 1_000_000.0)
    }

    private fun parse(isoPeriod: String?): Period? =
        if (isoPeriod.isNullOrEmpty()) null else runCatching { Period.parse(isoPeriod) }.getOrNull()
}
