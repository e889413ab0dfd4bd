/* Stand-in server endpoints of the app's RechargeBills part (see StubServer). */
package com.selriren.stub;

class RechargeBillsEndpoints {
    static void register(StubServer s) {
    }
}
