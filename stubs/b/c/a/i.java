package b.c.a;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

// Stand-in: obfuscated name of androidsvg's SVGParser, handing on to the real androidsvg 1.4.
public final class i {
    /** parse(input, enableInternalEntities) */
    public f a(InputStream input, boolean enableInternalEntities) throws SVGParseException {
        // The flag is ignored: getFromInputStream uses androidsvg's global internal-entity
        // setting, which is on by default.
        return new f(SVG.getFromInputStream(input));
    }

    /** The SVG attributes the code asks for by name; a(name) finds one, UNSUPPORTED otherwise. */
    public enum g {
        CLASS, CLIP, CLIP_PATH, CX, CY, D, FILL, FILL_OPACITY, FX, FY, HEIGHT, ID, OPACITY, POINTS,
        PRESERVE_ASPECT_RATIO, R, RX, RY, STROKE, STROKE_WIDTH, STYLE, TRANSFORM, VIEW_BOX, WIDTH, X,
        X1, X2, Y, Y1, Y2, UNSUPPORTED;

        /**
         * Matches only the listed names, exactly; names androidsvg knows, such as
         * stroke-dasharray, give UNSUPPORTED here.
         */
        public static g a(String name) {
            for (g attribute : values()) {
                if (attribute != UNSUPPORTED && attribute.svgName().equals(name)) {
                    return attribute;
                }
            }
            return UNSUPPORTED;
        }

        private String svgName() {
            switch (this) {
                case CLIP_PATH: return "clip-path";
                case FILL_OPACITY: return "fill-opacity";
                case PRESERVE_ASPECT_RATIO: return "preserveAspectRatio";
                case STROKE_WIDTH: return "stroke-width";
                case VIEW_BOX: return "viewBox";
                default: return name().toLowerCase(java.util.Locale.ROOT);
            }
        }
    }
}
