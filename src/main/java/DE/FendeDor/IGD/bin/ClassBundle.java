/*
 * Command-line tool that collects a set of classes into an output target through ClassClosure. It
 * parses options, builds the closure with colon-separated exclusion prefixes, and pushes class
 * names and loaded class files into it. It then runs the closure, writes a manifest when the
 * target is a jar, flushes the output, and can print the result.
 */
package DE.FendeDor.IGD.bin;

import DE.FendeDor.IGD.util.ArgsParser;
import DE.FendeDor.IGD.util.ClassClosure;
import DE.FendeDor.IGD.util.ClassFile;
import DE.FendeDor.IGD.util.FileResource;
import DE.FendeDor.IGD.util.Manifest;
import DE.FendeDor.IGD.util.MemoryResource;
import DE.FendeDor.IGD.util.Resource;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Create bundles.
 */
public class ClassBundle {
	/**
	 * These option names are the keys that run queries on the parser.
	 */
	public static final String
		DESC = "print:!,java:!,help:!,out:s,classes:s[,files:s[,exclude:s";
	public static final String
		DEFAULT_EXCLUDE = "java/:javax/:sun/:com/sun/";
	protected Resource
		resource_;

	public static void main(String[] argv) {
		try {
			new ClassBundle().run(argv);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void run(String[] argv) throws Exception {
		ArgsParser
			p  = new ArgsParser(DESC);
		String
			s;
		int
			n;

		p.parse(argv);
		if(p.isDefined("help")) { p.help(System.out); return; }
		// User prefixes are appended to the defaults, so the defaults are always excluded.
		if(p.isDefined("exclude"))
			s = DEFAULT_EXCLUDE + ":" + p.stringValue("exclude");
		else
			s = DEFAULT_EXCLUDE;
		ClassClosure
			clos = new ClassClosure(s);
		boolean
			iszip = false,
			isjar = false;
		if(p.isDefined("out")) {
			s = p.stringValue("out");
			// Both .zip and .jar go to a MemoryResource; a jar additionally sets isjar so a
			// manifest is produced.
			if(s.endsWith(".zip") || s.endsWith(".ZIP")) {
				iszip = true;
			} else
			if(s.endsWith(".jar") || s.endsWith(".JAR")) {
				iszip = isjar = true;
			}
			if(iszip)
				resource_ = new MemoryResource(s);
			else
				resource_ = new FileResource(s);
			clos.setExportResource(resource_);
		}
		if(p.isDefined("java")) clos.setExportJava(true);
		if(p.isDefined("classes")) {
			String[]
				cl = p.values("classes");
			for(n = 0; n < cl.length; n++)
				clos.push(cl[n]);
		}
		if(p.isDefined("files")) {
			String[]
				cl = p.values("files");
			ClassFile
				cf = new ClassFile();
			InputStream
				in;
			for(n = 0; n < cl.length; n++) {
				in = new FileInputStream(cl[n]);
				try {
					cf.load(in);
					clos.push(cf);
					// One ClassFile object is loaded, pushed and cleared for each file. Each
					// stream is closed in finally even if load throws.
					cf.clear();
				} finally {
					in.close();
				}
			}
		}
		if(isjar) {
			// The manifest must be set before run(); after the run it is read back from the
			// closure and written into the output.
			clos.setManifest(new Manifest());
		}
		clos.run();
		if(isjar) {
			OutputStream
				out = resource_.getOutputStream("META-INF/MANIFEST.MF");
			Manifest
				mf;
			mf = clos.getManifest();
			mf.store(out);
			out.close();
		}
		if(resource_ != null) resource_.flush();
		if(p.isDefined("print")) clos.dump();
	}
}
