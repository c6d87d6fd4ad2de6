/*
 * Holds one menu row's title text and drawable resource id, which the list adapters bind into each
 * row.
 */
package beldalor.allcalculator.balancecheck;

public class BalanceMenuItem {

    int imageRes;
    String title;

    public BalanceMenuItem(String title,int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
