/*
 * Replaces the game's title screen with a subclass that draws a full-window background texture, a
 * centred and scaled logo, then its renderables, then a footer text line. The inherited background
 * pass is left empty. A nested client-side subscriber swaps in a new instance whenever some other
 * TitleScreen is about to open.
 */
package net.mcreator.test.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
public class CustomTitleScreen extends TitleScreen {

    private static final ResourceLocation BG =
        new ResourceLocation("life_beyond", "textures/gui/title_background.png");

    private static final ResourceLocation CUSTOM_LOGO =
        new ResourceLocation("life_beyond", "textures/gui/title_logo.png");

    /**
     * The logo texture is 1024 by 464 and is drawn at 240 by 109, which keeps about the same ratio
     * (1024/464 ≈ 2.21, 240/109 ≈ 2.20).
     */
    private static final int LOGO_TEX_WIDTH    = 1024;
    private static final int LOGO_TEX_HEIGHT   = 464;

    private static final int LOGO_DISPLAY_WIDTH  = 240;
    private static final int LOGO_DISPLAY_HEIGHT = 109;

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.m_280163_(BG, 0, 0, 0.0F, 0.0F, f_96543_, f_96544_, f_96543_, f_96544_);

        // Centred horizontally; for example, a 427-wide screen gives (427 - 240) / 2 = 93.
        int logoX = (f_96543_ - LOGO_DISPLAY_WIDTH) / 2;
        int logoY = 10;
        graphics.m_280411_(CUSTOM_LOGO, logoX, logoY,
            LOGO_DISPLAY_WIDTH, LOGO_DISPLAY_HEIGHT,
            0.0F, 0.0F,
            LOGO_TEX_WIDTH, LOGO_TEX_HEIGHT,
            LOGO_TEX_WIDTH, LOGO_TEX_HEIGHT);

        // The f_169369_ entries are drawn after the background and logo so they appear on top of
        // them.
        f_169369_.forEach(r -> r.m_88315_(graphics, mouseX, mouseY, delta));

        graphics.m_280056_(f_96547_, "The Life Beyond  |  1.20.1", 4, f_96544_ - 12, 0xFFFFFF, true);
    }

    // Vanilla background is replaced by the custom one drawn in render
    @Override
    public void m_280273_(GuiGraphics graphics) {
    }

    /** Shows this screen wherever the game opens its own title screen. */
    @Mod.EventBusSubscriber(modid = "life_beyond", value = Dist.CLIENT)
    public static class Replacer {
        @SubscribeEvent
        public static void onScreenOpening(ScreenEvent.Opening event) {
            // Excluding CustomTitleScreen stops the handler from replacing its own instance again
            // whenever that instance opens.
            if (event.getNewScreen() instanceof TitleScreen && !(event.getNewScreen() instanceof CustomTitleScreen))
                event.setNewScreen(new CustomTitleScreen());
        }
    }
}
