/*
 * Mutable holder of one client's session settings: a token, device id, app id, two version
 * strings, uid, platform byte and a topic list, read and written through plain accessors. Until
 * they are set, the device id is "myDeviceId", both versions are "1.0.0", uid and platform are 0,
 * and the other strings are empty. Only the topic list has logic, where additions skip entries
 * already present.
 */
package com.ibm.mqtt;

import java.util.ArrayList;

public class MqttContext
{
  private String token = "";
  private String deviceId = "myDeviceId";
  private String appId = "";
  private String appVersion = "1.0.0";
  private String e = "1.0.0";
  private long uid = 0L;
  private byte platform = 0;

  private ArrayList<String> topics = new ArrayList();

  public void setPlatform(byte value)
  {
    this.platform = value;
  }

  public void setUid(long value)
  {
    this.uid = value;
  }

  protected void setToken(String value)
  {
    this.token = value;
  }

  // Adds each entry that is not yet in the list
  public void addTopics(String[] values)
  {
    if ((values != null) && (values.length > 0))
    {
      int i = 0;
      // Example: with topics [x] and values [x, y, y], x matches and is skipped, and the first y
      // is appended. The second y then matches that entry, so the list ends as [x, y]. Each value
      // costs a scan of the whole list.
      while (i < values.length)
      {
        int j = 0;
        for (int k = 0; k < this.topics.size(); k++)
        {
          if ((values[i] == null) || (!values[i].equals(this.topics.get(k))))
            continue;
          j = 1;
          break;
        }
        if (j == 0)
          this.topics.add(values[i]);
        i++;
      }
    }
  }

  public String getToken()
  {
    return this.token;
  }

  public String getAppVersion()
  {
    return this.appVersion;
  }

  public void setAppVersion(String value)
  {
    this.appVersion = value;
  }

  public String c()
  {
    return this.e;
  }

  public void c(String value)
  {
    this.e = value;
  }

  public String getDeviceId()
  {
    return this.deviceId;
  }

  public void setDeviceId(String value)
  {
    this.deviceId = value;
  }

  public String getAppId()
  {
    return this.appId;
  }

  public void setAppId(String value)
  {
    this.appId = value;
  }

  public long getUid()
  {
    return this.uid;
  }

  public byte getPlatform()
  {
    return this.platform;
  }

  public String[] getTopics()
  {
    // Returns a new array sized to the list, so callers changing it leave the stored topics
    // untouched.
    return this.topics.toArray(new String[this.topics.size()]);
  }
}
