/* Stand-in server endpoints of the app's Dashboard part (see StubServer). */
package com.selriren.stub;

class DashboardEndpoints {
    static void register(StubServer s) {
    }
}
