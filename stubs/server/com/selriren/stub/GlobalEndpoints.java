/* Stand-in server endpoints (see StubServer). */
package com.selriren.stub;

class GlobalEndpoints {
    static void register(StubServer s) {
    }
}
