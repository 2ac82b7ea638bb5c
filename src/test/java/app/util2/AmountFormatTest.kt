/*
 * Checks formatAmount's rupee text: whole amounts drop decimals, others keep two places, null
 * shows ₹0, and with abbreviation on, amounts from a thousand up scale to K, M or B.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

class AmountFormatTest {

    @Test
    fun amountsShowWholeRupeesOrTwoDecimals() {
        assertEquals("₹5", formatAmount(null, "5.00", false))
        assertEquals("₹1250.50", formatAmount(null, "1250.5", false))
        // The expected ₹1.24 from 1.231 shows a leftover third decimal pushes the second one up.
        assertEquals("₹1.24", formatAmount(null, "1.231", false))
        assertEquals("₹0", formatAmount(null, null, false))
    }

    @Test
    fun abbreviatedAmountsUseThousandsMillionsAndBillions() {
        assertEquals("₹1.50K", formatAmount(null, "1500.00", true))
        assertEquals("₹2.50M", formatAmount(null, "2500000.00", true))
        assertEquals("₹3B", formatAmount(null, "3000000000", true))
        assertEquals("₹999", formatAmount(null, "999", true))
    }
}
