/* Stand-in for min3d (no registry serves it): a model parser. */
package min3d.parser;

import min3d.core.Object3dContainer;

public interface IParser {

    void parse();

    Object3dContainer getParsedObject();
}
