// Stand-in for the topics API result: the topics it holds.
package topics;

import app.ads.ArrayReadOnlyList;

public class TopicsResult {
    public final ArrayReadOnlyList topics;

    public TopicsResult(ArrayReadOnlyList topics) {
        this.topics = topics;
    }
}
