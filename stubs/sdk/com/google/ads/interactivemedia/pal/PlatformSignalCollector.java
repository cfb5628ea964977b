// Stand-in for Google's PAL SDK (com.google.android.gms:play-services-pal), which no registry
// available here serves. Only the members that the ad SDK's PalManager calls.
package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface PlatformSignalCollector {
    Task<Map<String, String>> collectSignals(Context context, ExecutorService executorService);
}
