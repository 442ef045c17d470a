/*
 * Holds one container record's timestamp, version code, container text and fetch mode as mutable
 * values with getters and setters. DatabaseHandler.addContainer reads these getters to fill one
 * table row.
 */
package acm.zalverix.com.tixacm.acm.pojo;

public class ContainerData {

    /**
     * Unset fields keep Java defaults: 0 for the numbers and null for container.
     */
    long dateTime;
    int versionCode;
    String container;
    int fetchMode;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public int getFetchMode() {
        return fetchMode;
    }

    public void setFetchMode(int fetchMode) {
        this.fetchMode = fetchMode;
    }
}
