/*
 * Configures Glide so that URL image loads go through an OkHttpClient obtained by member
 * injection. When Glide calls registerComponents, the module looks up the application's Android
 * injector, fills client, and then swaps Glide's GlideUrl loader for an OkHttp-backed one. The
 * injection has to run before client is read.
 */
package jp.co.quavero.tbsplayer.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import dagger.android.HasAndroidInjector
import java.io.InputStream
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Glide loads images through the app's OkHttpClient (same User-Agent and interceptors as the APIs).
 */
@GlideModule
class MyAppGlideModule : AppGlideModule() {

    @Inject
    lateinit var client: OkHttpClient

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // If the application context does not implement HasAndroidInjector, the method returns
        // before reading client. That avoids an UninitializedPropertyAccessException, and Glide
        // keeps its default URL loader.
        val injector = context.applicationContext as? HasAndroidInjector ?: return
        injector.androidInjector().inject(this)
        // replace drops the loaders registered for GlideUrl to InputStream and installs only the
        // OkHttp one, so every such request uses this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    /**
     * False stops Glide from scanning the manifest for other Glide modules, so only this module's
     * registrations apply.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
