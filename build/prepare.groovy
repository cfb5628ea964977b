// Runs in Maven's initialize phase (gmavenplus). It does what the Android Gradle plugin would:
//  1. unpacks every AAR and puts its classes.jar on the class paths in place of the .aar;
//  2. copies src/main/java to target/build-src, less the files on build/kept-out.txt;
//  3. runs Debian's aapt over the app's res/ and the AARs' res/: R classes and the resource APK;
//  4. writes Robolectric's test_config.properties.
import java.nio.file.*
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def resDirs = []
def packages = new LinkedHashSet<String>()

static void unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

def aarDirs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}.${a.artifactId}-${a.version}")
    aarDirs << dir
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(a.file, dir)
        // aapt2 writes <id name="x"/>; Debian's aapt (aapt1) reads only <item type="id" name="x"/>
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                def t = f.text
                def u = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                if (u != t) f.text = u
            }
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {  // an AAR without code still needs a jar on the class path
        classes.parentFile.mkdirs()
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    def libs = new File(dir, 'libs')
    if (libs.isDirectory() && libs.listFiles().any { it.name.endsWith('.jar') }) {
        log.warn("AAR ${a.artifactId} has libs/*.jar that are not on the class path")
    }
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}

// 2. sources
def src = new File(base, 'src/main/java')
def buildSrc = new File(target, 'build-src')
def listed = { String name ->
    def f = new File(base, name)
    f.exists() ? f.readLines()*.trim().findAll { it && !it.startsWith('#') } : []
}
// kept-out.txt: first-commit files not yet in the build (it only shrinks);
// waiting.txt: files written since that wait on a class still kept out.
def keptOut = (listed('build/kept-out.txt') + listed('build/waiting.txt')) as Set
buildSrc.deleteDir()
def inBuild = [] as Set
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (keptOut.contains(rel)) return
    def out = new File(buildSrc, rel)
    out.parentFile.mkdirs()
    Files.copy(f.toPath(), out.toPath(), StandardCopyOption.COPY_ATTRIBUTES)
    inBuild << rel
}
def stubSdk = new File(base, 'stubs/sdk')
if (stubSdk.isDirectory()) project.addCompileSourceRoot(stubSdk.path)
def stubServer = new File(base, 'stubs/server/java')  // the replacement backend, started by tests
if (stubServer.isDirectory()) project.addTestCompileSourceRoot(stubServer.path)
def stubHost = new File(base, 'stubs/host/java')  // stand-ins for what the device gives, used by the start and tests
if (stubHost.isDirectory()) project.addTestCompileSourceRoot(stubHost.path)
project.addCompileSourceRoot(new File(target, 'generated-sources/buildconfig').path)

def first = []
def moved = [:]
try {
    def root = ['git', '-C', base.path, 'rev-list', '--max-parents=0', 'HEAD'].execute().text.trim().readLines()[-1]
    first = ['git', '-C', base.path, 'ls-tree', '-r', '--name-only', root, 'src/main/java'].execute().text.readLines()
    // a file moved since (e.g. into the package that calls it) counts under its new path
    ['git', '-C', base.path, 'diff', '-M', '--name-status', '--diff-filter=R', root, 'HEAD', '--', 'src/main/java']
        .execute().text.readLines()*.split('\t').each { if (it.size() == 3) moved[it[1]] = it[2] }
} catch (Exception e) { log.warn("git not available: ${e.message}") }
def firstIn = first.count { inBuild.contains((moved[it] ?: it).substring('src/main/java/'.length())) }
log.info("first-commit sources in the build: ${firstIn} of ${first.size()}")

// 3. resources
def appRes = new File(base, 'src/main/res')
def rOut = new File(target, 'generated-sources/r')
rOut.deleteDir(); rOut.mkdirs()
def apk = new File(target, 'resources.ap_')
def assets = new File(base, 'src/main/assets')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
// The merged manifest, which aapt packages and Robolectric reads: as the manifest merger does, the
// libraries' components (providers, services, receivers, meta-data) join the app's <application>
def merged = new File(target, 'AndroidManifest.xml')
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def ANDROID = 'http://schemas.android.com/apk/res/android'
def elements = { el -> (0..<el.childNodes.length).collect { el.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
def doc = dbf.newDocumentBuilder().parse(manifest)
def app = doc.getElementsByTagName('application').item(0)
def byName = [:]
elements(app).each { byName["${it.tagName}|${it.getAttributeNS(ANDROID, 'name')}"] = it }
aarDirs.each { dir ->
    def m = new File(dir, 'AndroidManifest.xml')
    def lapp = m.exists() ? dbf.newDocumentBuilder().parse(m).getElementsByTagName('application').item(0) : null
    if (lapp == null) return
    elements(lapp).each { c ->
        def key = "${c.tagName}|${c.getAttributeNS(ANDROID, 'name')}"
        def have = byName[key]
        if (have == null) byName[key] = app.appendChild(doc.importNode(c, true))
        else elements(c).each { have.appendChild(doc.importNode(it, true)) }  // one element of a name: its children join
    }
}
def xml = new StringWriter()
javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(
        new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(xml))
merged.text = xml.toString().replace('${applicationId}', appPackage)
packages.remove('jp.melrovio.streaksplayer')  // its R is first-commit source with fixed ids
packages << 'com.nshmura.recyclertablayout'    // declared in the app's own res
def cmd = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged.path, '-I', project.properties['framework.res'], '-J', rOut.path, '-F', apk.path,
           '--extra-packages', packages.join(':'), '-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessErrorStream(err)
p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(rOut.path)

// 4. Robolectric's binary resources
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${merged.path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=jp.co.quavero.tbsplayer
"""
