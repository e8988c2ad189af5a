package com.ibm.mqtt;

import java.util.ArrayList;

public class MqttContext
{
  private String a = "";
  private String b = "myDeviceId";
  private String c = "";
  private String d = "1.0.0";
  private String e = "1.0.0";
  private long f = 0L;
  private byte g = 0;

  private ArrayList<String> h = new ArrayList();

  public void a(byte value)
  {
    this.g = value;
  }

  public void a(long value)
  {
    this.f = value;
  }

  protected void a(String value)
  {
    this.a = value;
  }

  // Adds each entry that is not yet in the list
  public void a(String[] values)
  {
    if ((values != null) && (values.length > 0))
    {
      int i = 0;
      while (i < values.length)
      {
        int j = 0;
        for (int k = 0; k < this.h.size(); k++)
        {
          if ((values[i] == null) || (!values[i].equals(this.h.get(k))))
            continue;
          j = 1;
          break;
        }
        if (j == 0)
          this.h.add(values[i]);
        i++;
      }
    }
  }

  public String a()
  {
    return this.a;
  }

  public String b()
  {
    return this.d;
  }

  public void b(String value)
  {
    this.d = value;
  }

  public String c()
  {
    return this.e;
  }

  public void c(String value)
  {
    this.e = value;
  }

  public String d()
  {
    return this.b;
  }

  public void d(String value)
  {
    this.b = value;
  }

  public String e()
  {
    return this.c;
  }

  public void e(String value)
  {
    this.c = value;
  }

  public long f()
  {
    return this.f;
  }

  public byte g()
  {
    return this.g;
  }

  public String[] h()
  {
    return (String[])this.h.toArray(new String[this.h.size()]);
  }
}
