// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupCacheInfo): a cached group, passed to TIMGroupAssistantListener;
// the app reads nothing from it.
package com.tencent;

public class TIMGroupCacheInfo {
}
