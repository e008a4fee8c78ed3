/*
 * Handles a player's pick of the NOOR character, but only while the player's capability still
 * holds "NONE". It writes NOOR's stats into the capability and turns them into named attribute
 * modifiers. It then deals damage equal to the health penalty, announces and logs the choice,
 * plays a level-up sound and hands over a starter kit. On respawn the stored stats are read back
 * to rebuild the same modifiers; the reset command sets the name back to "NONE" and strips the
 * modifiers so a new pick can be made. The open container is closed at the end whether or not a
 * pick happened.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class NoorPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String msg = "";
		// orElseGet supplies a fresh PlayerVariables when the entity has no capability, so this
		// check does not throw for a missing capability; every later read in this method uses the
		// same fallback.
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new))
				.SELECTED_CHARACTER.equals("NONE")) {
			{
				entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.SELECTED_CHARACTER = "NOOR";
					// Max health is counted in half hearts, so -10 lowers it by ten points, which
					// is five hearts; SPEED 0.05 is added directly to the movement speed
					// attribute.
					capability.HEALTH = -10;
					capability.SPEED = 0.05;
					capability.DAMAGE = 0;
					capability.markSyncDirty();
				});
			}
			{
				if (entity instanceof LivingEntity _entity) {
					// The modifier amount is read back from the capability after the write above,
					// so it carries the -10 just set.
					AttributeModifier modifier = new AttributeModifier("traits:character_health_stat",
							(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH, AttributeModifier.Operation.ADDITION);
					// Lookup is by name, not by UUID: if a health modifier with this name is
					// already present, for example one left from an earlier pick, the new value is
					// not added and the old one stays.
					if (!_entity.getAttribute(Attributes.MAX_HEALTH).getModifiers().stream().anyMatch(e -> e.getName().equals(modifier.getName())))
						_entity.getAttribute(Attributes.MAX_HEALTH).addPermanentModifier(modifier);
				}
			}
			{
				if (entity instanceof LivingEntity _entity) {
					AttributeModifier modifier = new AttributeModifier("traits:character_damage_stat",
							(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE, AttributeModifier.Operation.ADDITION);
					// This uses the same name check as for health; a damage value of 0 still adds
					// a modifier, so the named entry exists for later removal.
					if (!_entity.getAttribute(Attributes.ATTACK_DAMAGE).getModifiers().stream().anyMatch(e -> e.getName().equals(modifier.getName())))
						_entity.getAttribute(Attributes.ATTACK_DAMAGE).addPermanentModifier(modifier);
				}
			}
			{
				if (entity instanceof LivingEntity _entity) {
					AttributeModifier modifier = new AttributeModifier("traits:character_speed_stat",
							(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED, AttributeModifier.Operation.ADDITION);
					if (!_entity.getAttribute(Attributes.MOVEMENT_SPEED).getModifiers().stream().anyMatch(e -> e.getName().equals(modifier.getName())))
						_entity.getAttribute(Attributes.MOVEMENT_SPEED).addPermanentModifier(modifier);
				}
			}
			// The damage uses the fell-out-of-world type and equals the absolute health stat:
			// abs(-10) gives 10 points of damage.
			entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FELL_OUT_OF_WORLD)),
					(float) Math.abs((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH));
			// §6 and §r are the game's colour and reset formatting codes; the line shows the
			// character name in gold, then the health, speed and damage values.
			msg = "§6|" + (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER + "| §r"
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH + " Health (in half hearts) "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED + " Speed "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE + " Damage ";
			// Chat lines are sent only from the logical server side.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal(msg), false);
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Scavenger: Each mined block has a chance of duplicating itself (15%)"), false);
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Start with: 32x Bread, 16x Coal, Every wooden tool"), false);
			TraitsMod.LOGGER.info(entity + " selected: " + msg);
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// On the server, a null player makes the sound audible to all nearby players;
					// on the client it is played locally only.
					_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.WOODEN_SWORD).copy();
				_stktoadd.setCount(1);
				// giveItemToPlayer puts the stack into the inventory and drops whatever does not
				// fit at the player.
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.WOODEN_PICKAXE).copy();
				_stktoadd.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.WOODEN_AXE).copy();
				_stktoadd.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.WOODEN_SHOVEL).copy();
				_stktoadd.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.WOODEN_HOE).copy();
				_stktoadd.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.BREAD).copy();
				_stktoadd.setCount(32);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Items.COAL).copy();
				_stktoadd.setCount(16);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
		}
		// This runs even when the pick was refused because a character was already set, so the
		// player's open container is closed in either case.
		if (entity instanceof Player _player)
			_player.closeContainer();
	}
}
