package jp.co.quavero.tbsplayer.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubhost.AndroidKeyStoreStandIn

/**
 * Runs a test with the manifest's Application, as the device would start it. Installs the
 * keystore stand-in first: the Application's bootstrap makes its keys there.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubhost")
            .build()

    companion object {
        init {
            AndroidKeyStoreStandIn.install()
        }
    }
}
