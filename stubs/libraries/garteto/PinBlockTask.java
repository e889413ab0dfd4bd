/* Stand-in for the card swiper SDK's (garteto) PinBlockTask: reads the PIN block the card holder entered on the reader. */
package garteto;

final class PinBlockTask implements Runnable {
    final SwipeController controller;

    PinBlockTask(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        final String pin = controller.blueManager.readPin();
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                controller.communicating = false;
                if (pin == null) controller.listener.onError(2005);
                else controller.listener.onPinBlock(pin);
            }
        });
    }
}
