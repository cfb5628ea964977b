package jp.co.quavero.tbsplayer.di

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An application that injects the Glide module the way the app's component does: its client. */
class GlideInjectingApplication : Application(), HasAndroidInjector {
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-App-Client", "1").build()) }
        .build()

    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { instance ->
        MyAppGlideModule_MembersInjector.create { client }.injectMembers(instance as MyAppGlideModule)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GlideInjectingApplication::class)
class MyAppGlideModuleTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun glideLoadsUrlsThroughTheInjectedClient() {
        val app = RuntimeEnvironment.getApplication() as GlideInjectingApplication
        server.enqueue(MockResponse().setBody("image"))
        val registry = Registry()
        MyAppGlideModule().registerComponents(app, Glide.get(app), registry)

        val url = GlideUrl(server.url("/thumb.png").toString())
        val fetcher = registry.getModelLoaders(url).first().buildLoadData(url, 10, 10, Options())!!.fetcher
        val done = CountDownLatch(1)
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any?> {
            override fun onDataReady(data: Any?) { (data as InputStream).close(); done.countDown() }
            override fun onLoadFailed(e: Exception) = done.countDown()
        })

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("1", server.takeRequest().getHeader("X-App-Client"))
    }
}
