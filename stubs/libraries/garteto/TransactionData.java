/* Stand-in for the card swiper SDK's (garteto) TransactionData: the card data read for one transaction and its amount. */
package garteto;

import java.util.Map;

public final class TransactionData {
    public final Map<String, String> cardData;
    public final String amount;

    public TransactionData(Map<String, String> cardData, String amount) {
        this.cardData = cardData;
        this.amount = amount;
    }
}
