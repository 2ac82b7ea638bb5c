/*
 * Maps three names to mutable static int values read by name.
 */
package app.di;

public abstract class RawRes {

    public static int cashfree_pay_form = 2131886080;

    public static int progress_anim = 2131886082;

    public static int winning_anim = 2131886083;
}
