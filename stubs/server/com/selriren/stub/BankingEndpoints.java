/* Stand-in server endpoints of the app's Banking part (see StubServer). */
package com.selriren.stub;

class BankingEndpoints {
    static void register(StubServer s) {
    }
}
