/*
 * Starts the game headless on its splash screen and renders until the menu appears. It then checks
 * the loaded sounds, and that each atlas name the main sources look up by literal string exists in
 * the UI atlas.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;


public class StartTest extends HeadlessGame {

    @Test
    public void splashLoadsEveryAssetThenShowsTheMenu() throws Exception {
        game.create();
        assertTrue(game.getScreen() instanceof SplashScreen);
        // The 1000-frame cap makes a splash that never finishes fail at the next assertion instead
        // of hanging the run.
        for (int frame = 0; frame < 1000 && !(game.getScreen() instanceof MenuScreen); frame++) game.render();
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertNotNull(game.sound.soundtrack_menu);
        assertTrue(game.manager.isLoaded("data/sound/win.mp3", Music.class));

        TextureAtlas atlas = game.manager.get("data/graphics/ui.atlas", TextureAtlas.class);
        // Group 1 is the method and group 2 the quoted name, so findRegion("btn_new") gives
        // findRegion and btn_new; names built at runtime are not matched.
        Pattern lookup = Pattern.compile("(findRegion|createPatch)\\(\"([^\"]+)\"\\)");
        int names = 0;
        try (Stream<Path> sources = Files.walk(Paths.get("src/main/java"))) {
            for (Path source : (Iterable<Path>) sources.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = lookup.matcher(new String(Files.readAllBytes(source), "UTF-8"));
                while (m.find()) {
                    names++;
                    assertNotNull(source + " looks up " + m.group(2), atlas.findRegion(m.group(2)));
                    // createPatch throws for a region without nine-patch split data, so those
                    // lookups get checked as patches too.
                    if (m.group(1).equals("createPatch")) atlas.createPatch(m.group(2));
                }
            }
        }
        // A wrong source path would match nothing and pass without checking anything, so a minimum
        // count is required.
        assertTrue(names > 100);
    }
}
