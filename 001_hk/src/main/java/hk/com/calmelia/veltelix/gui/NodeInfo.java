/*
 * Pairs a node name with a data string, both set only by the two-argument constructor and read
 * through getters.
 */
package hk.com.calmelia.veltelix.gui;

class NodeInfo {
    private String nodeName;
    private String data;

    /**
     * Leaves both fields null, so both getters return null.
     */
    public NodeInfo() {

    }

    public NodeInfo(String nodeName, String data) {
        this.nodeName = nodeName;
        this.data = data;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getData() {
        return data;
    }
}
