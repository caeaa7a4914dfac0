/*
 * Maps an asset path to a resolution-specific variant. resolve tries the file inside a subfolder
 * named after the chosen resolution's folder, then inside a fixed default subfolder, then the
 * plain path, each through the base resolver, and returns the first handle that exists. choose
 * picks the resolution whose portrait size has the screen's aspect ratio in either orientation.
 */
package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.files.FileHandle;

public class ResolutionFileResolver implements FileHandleResolver {
    protected final FileHandleResolver baseResolver;
    protected final Resolution resolution;

    public ResolutionFileResolver (FileHandleResolver baseResolver, Resolution resolution) {
        this.baseResolver = baseResolver;
        this.resolution = resolution;
    }

    @Override
    public FileHandle resolve(String fileName) {
        FileHandle originalHandle = new FileHandle(fileName);

        // E.g. "data/a.png" with folder "7681024" is tried as "data/7681024/a.png".
        FileHandle handle =  baseResolver.resolve(resolve(originalHandle, resolution.folder));
        if (!handle.exists()) 	{
            handle =  baseResolver.resolve(resolveDefault(originalHandle));
        }
        if (!handle.exists()) {
            // The plain path is returned even when it does not exist either.
            handle = baseResolver.resolve(fileName);
        }
        return handle;
    }

    protected String resolveDefault(FileHandle originalHandle) {
        return originalHandle.parent() + "/" + "640960" + "/" + originalHandle.name();
    }

    protected String resolve(FileHandle originalHandle, String suffix) {
        return originalHandle.parent() + "/" + suffix + "/" + originalHandle.name();
    }
    public static Resolution choose(Resolution... descriptors){
        if(descriptors==null) throw new IllegalArgumentException("descriptors cannot be null.");
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        Resolution ret = descriptors[0];
        for(Resolution d: descriptors){
            // Cross-multiplying compares aspect ratios without division: 768x1024 matches a
            // 1536x2048 screen since 768*2048 and 1024*1536 are both 1,572,864, and the second
            // test matches the same screen turned to 2048x1536.
            if(d.portraitWidth*h==d.portraitHeight*w || d.portraitWidth*w==d.portraitHeight*h) return d;
        }
        // Falls back to the first descriptor when no aspect ratio matches.
        return ret;
    }
}
