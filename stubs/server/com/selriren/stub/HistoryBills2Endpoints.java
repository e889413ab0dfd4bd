/* Stand-in server endpoints of the app's HistoryBills2 part (see StubServer). */
package com.selriren.stub;

class HistoryBills2Endpoints {
    static void register(StubServer s) {
    }
}
