// Stand-in for the recorder SDK (com.company.NetSDK), which is not served: a time as the recorders keep it.
package com.company.NetSDK;

import java.io.Serializable;

public class NET_TIME implements Serializable {
    public int year;
    public int month; // 1 to 12
    public int day;
    public int hour;
    public int minute;
    public int second;
}
