package jp.co.quavero.tbsplayer.start

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import stubhost.AndroidKeyStoreStandIn

/**
 * Runs a test with the manifest's Application, as the device would start it: the merged
 * manifest's content providers (Firebase's and androidx.startup's initializers) are installed
 * before the Application's onCreate. Installs the keystore stand-in first: the Application's
 * bootstrap makes its keys there.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubhost")
            .build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        init {
            AndroidKeyStoreStandIn.install()
            System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        }
    }
}
