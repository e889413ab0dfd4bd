/* Stand-in server endpoints of the app's HistoryBanking part (see StubServer). */
package com.selriren.stub;

class HistoryBankingEndpoints {
    static void register(StubServer s) {
    }
}
