/*
 * Seeds a new StringBuilder with start for the caller to append to.
 */
package util;

/**
 * Builds a label from its parts.
 */
public class TextLabelBuilder {
    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }
}
