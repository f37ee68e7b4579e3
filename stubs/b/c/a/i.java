package b.c.a;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

// Stand-in: obfuscated name of androidsvg's SVGParser, handing on to the real androidsvg 1.4.
public final class i {
    /** parse(input, enableInternalEntities) */
    public f a(InputStream input, boolean enableInternalEntities) throws SVGParseException {
        return new f(SVG.getFromInputStream(input));
    }
}
