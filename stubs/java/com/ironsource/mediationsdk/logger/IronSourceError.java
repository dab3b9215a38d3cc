// Stand-in for the IronSource SDK (not served): the error type its callbacks name.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
