/* Stand-in server endpoints of the app's Travel part (see StubServer). */
package com.selriren.stub;

class TravelEndpoints {
    static void register(StubServer s) {
    }
}
