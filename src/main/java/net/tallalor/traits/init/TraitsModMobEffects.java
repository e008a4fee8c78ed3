/*
 * Creates the mod's mob effect register under the traits namespace with a single blessed effect.
 * It also listens for living hurt events, so any entity currently under that effect runs
 * BlessedOnEntityHurtProcedure each time it is hurt.
 */
package net.tallalor.traits.init;

import net.tallalor.traits.potion.BlessedMobEffect;
import net.tallalor.traits.procedures.BlessedOnEntityHurtProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class TraitsModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "traits");
	public static final RegistryObject<MobEffect> BLESSED = REGISTRY.register("blessed", () -> new BlessedMobEffect());

	@SubscribeEvent
	public static void onMobHurt(LivingHurtEvent event) {
		LivingEntity entity = event.getEntity();
		// Only the entity is passed on; the event itself, including its damage amount, is left
		// unchanged here.
		if (entity.m_21023_(BLESSED.get())) {
			BlessedOnEntityHurtProcedure.execute(entity);
		}
	}
}
