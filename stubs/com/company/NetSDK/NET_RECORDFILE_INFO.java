// Stand-in for the recorder SDK (com.company.NetSDK), which is not served: one record file on a recorder.
package com.company.NetSDK;

public class NET_RECORDFILE_INFO {
    public NET_TIME starttime;
    public NET_TIME endtime;
}
