// Stand-in for the ad SDK's signal collector type (public: internal.SignalsFactory makes it).
package app.ads;

public class SignalCollector {
}
