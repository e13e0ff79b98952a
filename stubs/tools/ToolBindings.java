// Stand-in for the ad SDK's ToolBindings bindings.
package tools;

public class ToolBindings {
    public static final Object reporter = new Object();
}
