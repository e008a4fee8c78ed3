/*
 * Each frame, before the vanilla HUD is drawn, places a 16 by 16 shield icon at a fixed offset
 * from the bottom centre of the screen, picking the texture by asking two procedures about the
 * local player.
 */
package net.tallalor.traits.client.screens;

import net.tallalor.traits.procedures.ShowShieldActiveProcedure;
import net.tallalor.traits.procedures.ShowShieldUnactiveProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shows ARI's shield right of the hotbar: one icon while it is up, another while it recharges.
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class MagicShieldOverlay {
	@SubscribeEvent
	public static void eventHandler(RenderGuiEvent.Pre event) {
		GuiGraphics guiGraphics = event.getGuiGraphics();
		// The vanilla hotbar is 182 pixels wide, so its right edge is 91 past the centre and the
		// icon starts 5 pixels beyond it; on a 426 by 240 GUI this gives x 213 + 96 = 309 and y
		// 240 − 19 = 221.
		int x = guiGraphics.guiWidth() / 2 + 96;
		int y = guiGraphics.guiHeight() - 19;
		if (ShowShieldActiveProcedure.execute(Minecraft.getInstance().player))
			guiGraphics.blit(new ResourceLocation("traits:textures/screens/shield_active.png"), x, y, 0, 0, 16, 16, 16, 16);
		// The two checks are independent and draw at the same spot, so if both were true the
		// recharge icon would cover the active one.
		if (ShowShieldUnactiveProcedure.execute(Minecraft.getInstance().player))
			guiGraphics.blit(new ResourceLocation("traits:textures/screens/shield_unactive.png"), x, y, 0, 0, 16, 16, 16, 16);
	}
}
