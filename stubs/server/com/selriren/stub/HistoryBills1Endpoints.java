/* Stand-in server endpoints of the app's HistoryBills1 part (see StubServer). */
package com.selriren.stub;

class HistoryBills1Endpoints {
    static void register(StubServer s) {
    }
}
