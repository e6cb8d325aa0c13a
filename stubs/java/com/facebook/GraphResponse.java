// Stand-in for the Facebook SDK's GraphResponse: handed to GraphRequest callbacks, carries nothing.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
