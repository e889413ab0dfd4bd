/* Stand-in for the card swiper SDK's (garteto) StartTask: waits for the card on the reader and hands its data to the screen. */
package garteto;

import java.util.Map;

final class StartTask implements Runnable {
    final SwipeController controller;
    final long timeout;

    StartTask(SwipeController controller, long timeout) {
        this.controller = controller;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        final Map<String, String> card = controller.blueManager.readCard(timeout);
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                controller.communicating = false;
                if (card == null) {
                    controller.listener.onError(2001);
                    return;
                }
                Map<String, String> data = controller.buildPbocTransData(card);
                if (data != null) {
                    controller.transData = new TransactionData(data, controller.amount);
                    controller.listener.onCardData(data);
                }
            }
        });
    }
}
