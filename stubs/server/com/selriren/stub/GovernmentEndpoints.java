/* Stand-in server endpoints of the app's Government part (see StubServer). */
package com.selriren.stub;

class GovernmentEndpoints {
    static void register(StubServer s) {
    }
}
