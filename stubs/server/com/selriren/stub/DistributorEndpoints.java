/* Stand-in server endpoints of the app's Distributor part (see StubServer). */
package com.selriren.stub;

class DistributorEndpoints {
    static void register(StubServer s) {
    }
}
