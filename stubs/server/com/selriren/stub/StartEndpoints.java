/* Stand-in server endpoints (see StubServer). */
package com.selriren.stub;

class StartEndpoints {
    static void register(StubServer s) {
    }
}
